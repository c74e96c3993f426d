package com.unity3d.player;

/**
 * Stand-in for the Unity engine's message bridge: it prints each message the game object would
 * receive.
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(\"" + message + "\")");
    }
}
