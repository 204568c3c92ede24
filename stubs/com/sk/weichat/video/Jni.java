package com.sk.weichat.video;

/**
 * Stand-in for the native video post-processing binding (not served by the registry) that
 * VideoRecorderActivity calls unqualified as Jni.Video.process(path), so it sits in the caller's
 * package. There is no native code here: the file is left as it is.
 */
public class Jni {

    public static class Video {

        public static void process(String path) {
        }
    }
}
