/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalnera.myleon;

public class ChangeAppointmentActivity {}
