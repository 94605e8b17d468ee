/*
 * Marker with no members that tags screens belonging to the arcade.
 */
package com.solberel.clientgames.client;

public interface ArcadeScreen {
}
