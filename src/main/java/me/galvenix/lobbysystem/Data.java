/*
 * Declares an empty class with no fields or methods.
 */
package me.galvenix.lobbysystem;

public class Data {
    
}
