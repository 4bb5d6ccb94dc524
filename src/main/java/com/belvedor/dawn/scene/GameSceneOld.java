/*
 * Declares an empty public class that holds no state or behavior.
 */
package com.belvedor.dawn.scene;

public class GameSceneOld {}
