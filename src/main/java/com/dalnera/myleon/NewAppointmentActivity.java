/*
 * Declares a class with no members, superclass or behavior.
 */
package com.dalnera.myleon;

public class NewAppointmentActivity {
}
