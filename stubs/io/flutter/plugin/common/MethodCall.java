package io.flutter.plugin.common;

/**
 * Stand-in for MethodCall of the Flutter embedding (not served by any registry): a method name
 * and its arguments.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T arguments() {
        return (T) arguments;
    }
}
