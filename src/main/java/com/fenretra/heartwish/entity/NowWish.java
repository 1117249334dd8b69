/*
 * Declares an empty entity class that holds no fields or methods.
 */
package com.fenretra.heartwish.entity;

public class NowWish {
}
