/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.bravelin.client;

public class DataBindingTriggerClass {
}
