/*
 * An empty model class, with no fields or methods.
 */
package com.rendavel.model;

public class Tables {
}
