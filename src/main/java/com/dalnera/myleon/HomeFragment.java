/*
 * Home screen content inflated from fragment_main. The action-bar image opens the drawer when a
 * DrawerLayout was supplied before inflation, the call button gains a handler once Phone reports a
 * number, and tapping the description swaps it between two strings.
 */
package com.dalnera.myleon;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.branenia.library.BraneNiaFragment;

public class HomeFragment extends BraneNiaFragment
{
   /**
    * Set by LoginActivity; if it is null at inflation time, the action-bar image gets no listener
    * at all.
    */
   private DrawerLayout mDrawerLayout;
   
   public void setDrawerLayout(DrawerLayout drawerLayout)
   {
      mDrawerLayout = drawerLayout;
   }
   
   @Override
   protected View inflateView(Bundle savedInstanceState)
   {
      final View rootView = View.inflate(getContext(), R.layout.fragment_main, null);
      if (mDrawerLayout != null)
      {
         rootView.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               // Opens the layout's second child as the drawer, the first being the main content.
               mDrawerLayout.openDrawer(mDrawerLayout.getChildAt(1));
            }
         });
      }

      // The call button is enabled only here, once a number arrives, and it dials that number.
      Phone.getPhoneNumber(new Phone.OnReceivedListener()
      {
         @Override
         public void onReceived(final String number)
         {
            rootView.findViewById(R.id.call).setEnabled(true);
            rootView.findViewById(R.id.call).setOnClickListener(new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                  Phone.call(getContext(), number);
               }
            });
         }
      });
      
      final TextView desc = (TextView) rootView.findViewById(R.id.description);
      desc.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            // Any text other than home_asdf, including about_msg, switches back to home_asdf.
            if (desc.getText().equals(getContext().getString(R.string.home_asdf)))
            {
               desc.setText(R.string.about_msg);
            }
            else
            {
               desc.setText(R.string.home_asdf);               
            }
         }
      });

      return rootView;
   }

   public static int getTitle()
   {
      return R.string.app_name;
   }
}
