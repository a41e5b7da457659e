package io.flutter.plugin.common;

/**
 * Stand-in for BinaryMessenger of the Flutter embedding (not served by any registry): the
 * messenger channels are created on. No Dart side runs in this build.
 */
public interface BinaryMessenger {
}
