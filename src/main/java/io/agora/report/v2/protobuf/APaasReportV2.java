/*
 * Holds the protobuf file descriptor for three report messages (user join, quit and reconnect) and
 * the reflection tables that generated message classes use to reach their fields. A static
 * initializer builds the descriptor once from serialized data when the class loads. The public
 * static fields after it then look up each message type by index and pair it with a table of field
 * names.
 */
package io.agora.report.v2.protobuf;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

public final class APaasReportV2 {
    private APaasReportV2() {
    }

    /**
     * Adds nothing to the registry; the ExtensionRegistry overload funnels into this one, so a
     * caller holding either registry type ends up here.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        // The cast selects the Lite overload; without it the call would resolve to this same
        // method and recurse without end.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        // Returns null if read before the static block finishes, which is why every field that
        // calls this is declared below that block.
        return descriptor;
    }

    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized descriptor data split across concatenated literals and parsed as one unit, so
        // the characters must stay exactly as written.
        String[] descriptorData = {
                "\n\017src/users.proto\022\017google.protobuf\"\367\001\n\rA" +
                        "paasUserJoin\022\013\n\003lts\030\001 \001(\003\022\013\n\003vid\030\002 \001(\005\022\013\n" +
                        "\003ver\030\003 \001(\t\022\020\n\010scenario\030\004 \001(\t\022\021\n\terrorCode" +
                        "\030\005 \001(\005\022\013\n\003uid\030\006 \001(\t\022\020\n\010userName\030\007 \001(\t\022\021\n\ts" +
                        "treamUid\030\010 \001(\003\022\022\n\nstreamSuid\030\t \001(\t\022\014\n\004rol" +
                        "e\030\n \001(\t\022\021\n\tstreamSid\030\013 \001(\t\022\016\n\006rtmSid\030\014 \001(" +
                        "\t\022\016\n\006roomId\030\r \001(\t\022\023\n\013roomCreatTs\030\016 \001(\003\"\342\001" +
                        "\n\rApaasUserQuit\022\013\n\003lts\030\001 \001(\003\022\013\n\003vid\030\002 \001(\005" +
                        "\022\013\n\003ver\030\003 \001(\t\022\020\n\010scenario\030\004 \001(\t\022\021\n\terrorCo" +
                        "de\030\005 \001(\005\022\013\n\003uid\030\006 \001(\t\022\020\n\010userName\030\007 \001(\t\022\021\n" +
                        "\tstreamUid\030\010 \001(\003\022\022\n\nstreamSuid\030\t \001(\t\022\014\n\004r" +
                        "ole\030\n \001(\t\022\021\n\tstreamSid\030\013 \001(\t\022\016\n\006rtmSid\030\014 " +
                        "\001(\t\022\016\n\006roomId\030\r \001(\t\"\347\001\n\022ApaasUserReconnect" +
                        "\022\013\n\003lts\030\001 \001(\003\022\013\n\003vid\030\002 \001(\005\022\013\n\003ver\030\003 \001(\t\022\020\n\010" +
                        "scenario\030\004 \001(\t\022\021\n\terrorCode\030\005 \001(\005\022\013\n\003uid\030\006" +
                        " \001(\t\022\020\n\010userName\030\007 \001(\t\022\021\n\tstreamUid\030\010 \001(\003\022" +
                        "\022\n\nstreamSuid\030\t \001(\t\022\014\n\004role\030\n \001(\t\022\021\n\tstre" +
                        "amSid\030\013 \001(\t\022\016\n\006rtmSid\030\014 \001(\t\022\016\n\006roomId\030\r \001" +
                        "(\tB\210\001\n\033io.agora.report.v2.protobufB\rAPaasR" +
                        "eportV2P\001Z.google.golang.org/protobuf/ty" +
                        "pes/known/emptypb\370\001\001\242\002\003GPB\252\002\036Google.Prot" +
                        "obuf.WellKnownTypesb\006proto3"
        };
        // Built with an empty dependency array, so the data can refer to no types from other proto
        // files; a failure here surfaces as an error while the class loads.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                        });
    }

    // ---------------------- 以下是users-proto -------------

    public static final com.google.protobuf.Descriptors.Descriptor
            internal_static_google_protobuf_ApaasUserJoin_descriptor =
            getDescriptor().getMessageTypes().get(0);
    /**
     * Names are matched in order to the message's fields to find generated accessors such as
     * getLts; join has 14 names, one more than quit and reconnect, for RoomCreatTs.
     */
    public static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_google_protobuf_ApaasUserJoin_fieldAccessorTable =
            new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                    internal_static_google_protobuf_ApaasUserJoin_descriptor,
                    new String[]{"Lts", "Vid", "Ver", "Scenario", "ErrorCode",
                            "Uid", "UserName", "StreamUid", "StreamSuid",
                            "Role", "StreamSid", "RtmSid", "RoomId",
                            "RoomCreatTs",});
    /**
     * The index follows message order in the serialized data, so reordering messages there changes
     * which descriptor each field gets.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
            internal_static_google_protobuf_ApaasUserQuit_descriptor =
            getDescriptor().getMessageTypes().get(1);
    /**
     * Same names as join without RoomCreatTs, 13 in all.
     */
    public static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_google_protobuf_ApaasUserQuit_fieldAccessorTable =
            new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                    internal_static_google_protobuf_ApaasUserQuit_descriptor,
                    new String[]{"Lts", "Vid", "Ver", "Scenario", "ErrorCode",
                            "Uid", "UserName", "StreamUid", "StreamSuid",
                            "Role", "StreamSid", "RtmSid", "RoomId",});
    /**
     * Index 2, the third and last message type.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
            internal_static_google_protobuf_ApaasUserReconnect_descriptor =
            getDescriptor().getMessageTypes().get(2);
    /**
     * Same list as quit; the two tables differ only in the descriptor they bind.
     */
    public static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_google_protobuf_ApaasUserReconnect_fieldAccessorTable =
            new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                    internal_static_google_protobuf_ApaasUserReconnect_descriptor,
                    new String[]{"Lts", "Vid", "Ver", "Scenario", "ErrorCode",
                            "Uid", "UserName", "StreamUid", "StreamSuid",
                            "Role", "StreamSid", "RtmSid", "RoomId",});
}
