/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.extension;

public class AgoraExtAppConfiguration {
    public String appIdentifier;
    public AgoraExtAppLayoutParam layoutParam;
    public Class<? extends AgoraExtAppBase> extAppClass;
    public String language;
    public int imageResource;

    public AgoraExtAppConfiguration(String appIdentifier, AgoraExtAppLayoutParam layoutParam,
                                    Class<? extends AgoraExtAppBase> extAppClass, String language, int imageResource) {
        this.appIdentifier = appIdentifier;
        this.layoutParam = layoutParam;
        this.extAppClass = extAppClass;
        this.language = language;
        this.imageResource = imageResource;
    }
}
