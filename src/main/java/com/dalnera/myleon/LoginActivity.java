/*
 * Launch and login screen built on the library LoginActivity. On the first creation in a process,
 * it sets up the ORM and the server URLs in Config. It then applies the stored language to the
 * resources before inflating the layout, and hosts HomeFragment with the drawer. login shows a
 * progress dialog; success moves to PatientPortalActivity and failure shows a toast. The remaining
 * public methods handle button taps, opening other screens, the external app named by
 * MyChart_Package, or its store page.
 */
package com.dalnera.myleon;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Toast;

import com.branenia.APSetup;
import com.branenia.library.GenericPopupList;
import com.branenia.library.StringPopupList;
import com.branenia.sdk.acl.IAuthenticatable;
import com.branenia.sdk.config.Config;
import com.dalnera.myleon.libs.BraneNiaSettings;

import java.util.Arrays;
import java.util.Locale;

public class LoginActivity extends com.branenia.library.LoginActivity
{
   public static final String EXTRA_SHOW_DRAWER = "show_drawer";

   protected static final boolean DEBUG = true;
   
   /**
    * Static, so setup runs once per process; the new instance started by a language change skips
    * it.
    */
   static boolean ORM_SETUP = false;

   private static String Org_ID = "598";
   private static String MyChart_Package = "epic.mychart.android";
   
   DrawerLayout mDrawerLayout;
   private ProgressDialog mDialog;

   private boolean isMyChartInstalled;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      
      if (!ORM_SETUP)
      {
         APSetup.setupOrm(getContext());
         ORM_SETUP = true;
         
         APSetup.setup();

         String server = BraneNiaSettings.getServer(getContext());
         String version = BraneNiaSettings.getExtension(getContext());

         // The app URL is server plus extension, while the auth and sign-out paths go straight
         // onto the server; a server "S" gives "S/auth/signout".
         Config.getInstance().setAppUrl(server + version);
         Config.getInstance().setAuthUrl(server + "/auth/password/callback");
         Config.getInstance().setDeauthUrl(server + "/auth/signout");
         Config.getInstance().setStrictQueryFieldCheck(false);

         System.out.println(Config.getInstance().getAppUrl());
         System.out.println(Config.getInstance().getAuthUrl());
         System.out.println(Config.getInstance().getDeauthUrl()); 
      }
      
      // Rechecked on each creation, so an app installed in the meantime is picked up after a
      // restart.
      isMyChartInstalled = isApplicationInstalled(MyChart_Package); 
      
      Configuration config = new Configuration(getResources().getConfiguration());
      // The country is the language code uppercased, so "es" gives es_ES and "en" gives en_EN.
      // This must happen before setContentView so the layout's strings use the new locale.
      config.locale = new Locale(LeonSettings.getLanguage(getContext()), LeonSettings.getLanguage(getContext()).toUpperCase(config.locale));
      getResources().updateConfiguration(config, getResources().getDisplayMetrics());
      setContentView(R.layout.activity_login);

      mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
      
      StringPopupList language = (StringPopupList) findViewById(R.id.language);
      language.setItems(Arrays.asList(new String[] {getString(R.string.language_en), getString(R.string.language_es)}));
      // Any stored language other than "en" selects the Spanish entry.
      language.setItem(LeonSettings.getLanguage(getContext()).equals("en") ? getString(R.string.language_en) : getString(R.string.language_es));
      language.setOnChangeListener(new GenericPopupList.OnChangeListener<String>()
      {
         @Override
         public void onChange(String item)
         {
            String currentLanguage = LeonSettings.getLanguage(getContext());
            // Any item other than the Spanish label maps to "en".
            String value = "en";
            if (getString(R.string.language_es).equals(item))
            {
               value = "es";
            }
            // Only a real change restarts: the language is saved and a new LoginActivity opens
            // with the drawer shown, so the picker stays in view, and this one finishes.
            if (!currentLanguage.equals(value))
            {
               LeonSettings.setLanguage(getContext(), value);
               
               Intent intent = new Intent(getContext(), LoginActivity.class);
               intent.putExtra(EXTRA_SHOW_DRAWER, true);
               startActivity(intent);
               finish();
               overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
         }
      });

      boolean showDrawer = getIntent().getBooleanExtra(EXTRA_SHOW_DRAWER, false);
      // The drawer opens only on a fresh start, not when state is restored after rotation.
      if (showDrawer && savedInstanceState == null)
      {
         mDrawerLayout.openDrawer(findViewById(R.id.left_drawer));
      }
      
      // After a restore, the fragment manager has already recreated HomeFragment but its drawer
      // field is empty, so it is looked up and given the drawer again.
      if (savedInstanceState == null)
      {
         HomeFragment home = new HomeFragment();
         home.setDrawerLayout(mDrawerLayout);
         getSupportFragmentManager().beginTransaction().add(R.id.content_frame, home).commit();
      }
      else
      {
         HomeFragment home = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
         home.setDrawerLayout(mDrawerLayout);
      }
   }

   @Override
   public void login(String username, String password)
   {
      // A non-null mDialog means a login is in progress, so repeated calls are ignored until
      // success or failure clears it.
      if (mDialog == null)
      {
         super.login(username, password);
         
         mDialog = ProgressDialog.show(getContext(), "", getString(R.string.login_msg_loading), true);
         mDialog.show();
      }
   }
   
   @Override
   public void onLoginSuccess(IAuthenticatable user)
   {
      // dismiss can throw IllegalArgumentException when the dialog's window is no longer attached;
      // this is caught so navigation still happens.
      try
      {
         if (mDialog != null)
         {
            mDialog.dismiss();
            mDialog = null;
         }
      }
      catch (IllegalArgumentException e)
      {
         e.printStackTrace();
      }
      
      startActivity(new Intent(getContext(), PatientPortalActivity.class));
      finish();
   }

   @Override
   public void onLoginFailed()
   {
      try
      {
         if (mDialog != null)
         {
            mDialog.dismiss();
            mDialog = null;
            
            // The toast appears only when a dialog was open, that is, for a login started from
            // this screen.
            Toast.makeText(getContext(), R.string.login_msg_login_failed, Toast.LENGTH_SHORT).show();
         }
      }
      catch (IllegalArgumentException e)
      {
         e.printStackTrace();
      }   
   }

   //MainButton functions
   public void openPatientPortal(View v)
   {
      // If the package is installed, its deep link is opened with Org_ID; otherwise its store page
      // is shown.
      if(isMyChartInstalled)
      {
         startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("epicmychart://orgselect/orgID=" + Org_ID)));
      }
      else
      {
         openApplicationInStore(MyChart_Package);
      }
   }

   private boolean isApplicationInstalled(String androidPackage) 
   {
      boolean installed = false;

      try 
      {
         // NameNotFoundException means the package is absent; any successful lookup counts as
         // installed.
         getPackageManager().getPackageInfo(androidPackage, PackageManager.GET_ACTIVITIES);
         installed = true;
      } 
      catch (PackageManager.NameNotFoundException e) 
      {
      }

      return installed;
   }
   
   private void openApplicationInStore(String androidPackage) 
   {            
      Intent intent;
      try 
      {
         // The market: scheme is tried first; if nothing handles it, ActivityNotFoundException
         // falls back to the web store page.
         intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+androidPackage));
         startActivity(intent);
         
      } catch (ActivityNotFoundException anfe) {
         intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+androidPackage));
         startActivity(intent);
      }
   }
   public void openInfo(View v)
   {
      Intent intent = new Intent(getContext(), ClinicsActivity.class);
      startActivity(intent);
   }
   
   public void openPhysicianLookup(View v)
   {
      Intent intent = new Intent(getContext(), PhysiciansActivity.class);
      startActivity(intent);      
   }
   
   public void openNews(View v)
   {
      Intent intent = new Intent(getContext(), NewsActivity.class);
      startActivity(intent);      
   }
   
   public void openEvents(View v)
   {
      Intent intent = new Intent(getContext(), EventsActivity.class);
      startActivity(intent);      
   }
   
   public void openPrivacyPolicy(View v)
   {
      Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
      startActivity(intent);      
   }

   public void openContactUs(View v)
   {
      Intent intent = new Intent(getContext(), ContactUsActivity.class);
      startActivity(intent);      
   }

   public void openAboutUs(View v)
   {
      Intent intent = new Intent(getContext(), AboutUsActivity.class);
      startActivity(intent);      
   }
}
