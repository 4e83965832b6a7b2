/*
 * Declares no members; MainActivity implements it without gaining any constants or methods.
 */
package com.zentanor;

public interface AppConstants{
}
