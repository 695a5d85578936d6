/*
 * Declares an empty class with no fields, methods or explicit superclass.
 */
package com.pelvetra.imlibrary.message;

public class GIMPublicServiceMessage {
}
