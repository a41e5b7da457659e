/*
 * Stand-in for the Agora Flexible Classroom SDK (io.agora.*), which no registry serves: only the
 * members the app calls.
 */
package io.agora.edu.launch;

import io.agora.edu.classroom.BoardStyleParams;
import io.agora.education.api.stream.data.EduVideoEncoderConfig;
import io.agora.whiteboard.netless.bean.AgoraBoardFitMode;

import java.util.Map;

public class AgoraEduLaunchConfig {
    public String userName;
    public String userUuid;
    public String roomName;
    public String roomUuid;
    public int roleType;
    public int roomType;
    public String rtmToken;
    public Long startTime;
    public Long duration;
    public String region;
    public AgoraBoardFitMode boardFitMode;
    public EduVideoEncoderConfig videoEncoderConfig;
    public Map<String, String> userProperties;
    public Integer streamState;
    private BoardStyleParams boardStyleParam;

    public AgoraEduLaunchConfig(String userName, String userUuid, String roomName, String roomUuid,
                                int roleType, int roomType, String rtmToken, Long startTime, Long duration,
                                String region, AgoraBoardFitMode boardFitMode,
                                EduVideoEncoderConfig videoEncoderConfig, Map<String, String> userProperties,
                                Integer streamState) {
        this.userName = userName;
        this.userUuid = userUuid;
        this.roomName = roomName;
        this.roomUuid = roomUuid;
        this.roleType = roleType;
        this.roomType = roomType;
        this.rtmToken = rtmToken;
        this.startTime = startTime;
        this.duration = duration;
        this.region = region;
        this.boardFitMode = boardFitMode;
        this.videoEncoderConfig = videoEncoderConfig;
        this.userProperties = userProperties;
        this.streamState = streamState;
    }

    public BoardStyleParams getBoardStyleParam() {
        return boardStyleParam;
    }

    public void setBoardStyleParam(BoardStyleParams boardStyleParam) {
        this.boardStyleParam = boardStyleParam;
    }
}
