package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player, which hosts the game and is not served: only the
 * activity it runs in.
 */
public class UnityPlayer {

    public static Activity currentActivity;
}
