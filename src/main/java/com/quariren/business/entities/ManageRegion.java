/*
 * Entity class with no fields or methods, so it holds nothing.
 */
package com.quariren.business.entities;

public class ManageRegion {
}
