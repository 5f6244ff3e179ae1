/*
 * Drives TXLiveModule through login, room, message, camera, mic and recording calls and checks how
 * each promise settles. Rejections are expected to carry the error code as text and ErrorData JSON
 * as the message, and any call needing a room without one rejects with 1001.
 */
package com.brivomex.txlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.brivomex.HostedAppTest;
import com.facebook.react.bridge.Callback;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class TXLiveModuleTest extends HostedAppTest {
    /**
     * Appends a new RecordingPromise as the last argument, so promise with tlsLogin, alice, sig
     * invokes tlsLogin with alice, sig and the promise, and returns it for checks.
     */
    private RecordingPromise promise(String method, Object... args) {
        RecordingPromise promise = new RecordingPromise();
        Object[] withPromise = Arrays.copyOf(args, args.length + 1);
        withPromise[args.length] = promise;
        call("TXLiveModule", method, withPromise);
        return promise;
    }

    @Test
    public void loginResolvesOrRejectsWithTheError() {
        assertTrue(promise("tlsLogin", "alice", "sig").resolved);
        // An empty signature is expected to reject with code 1004 and the full ErrorData, module
        // included.
        RecordingPromise rejected = promise("iLiveLogin", "alice", "");
        assertEquals("1004", rejected.code);
        assertEquals("{\"module\":\"ILiveSDK\",\"errCode\":1004,\"errMsg\":\"identifier and signature are required\"}",
                rejected.message);
    }

    @Test
    public void createRoomInARoomQuitsAndCreatesAgainThenHearsTouches() {
        View roomView = host.createView("TXLiveView");
        assertTrue(promise("createRoom", 7).resolved);
        // A second createRoom for room 7 while already in it is still expected to resolve.
        assertTrue(promise("createRoom", 7).resolved);
        // ACTION_DOWN is 0, so one touch on the view gives one event with action 0.
        roomView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(Collections.singletonList("{action=0}"), events("liveRoomTouchListener"));
    }

    @Test
    public void sendCmdReachesOneselfAndNeedsARoom() {
        host.createView("TXLiveView");
        call("TXLiveModule", "initSdk", 1400000000, 1);
        promise("tlsLogin", "alice", "sig");
        promise("createRoom", 8);
        // A C2C command to the logged-in user comes back as one onNewCustomMsg event with param,
        // cmd and id, and resolves true.
        assertEquals(true, promise("sendCmd", "TYPE_C2C", 2049, "hi", "alice").value);
        assertEquals(Collections.singletonList("{param=hi, cmd=2049, id=alice}"), events("onNewCustomMsg"));
        // A group command takes a null id and an empty param.
        assertEquals(true, promise("sendCmd", "TYPE_GROUP", 2050, "", null).value);
        assertTrue(promise("quitRoom").resolved);
        assertTrue(promise("joinRoom", "alice", 8).resolved);
        assertTrue(promise("quitRoom").resolved);

        RecordingPromise noRoom = promise("sendCmd", "TYPE_GROUP", 2050, "", null);
        assertEquals("1001", noRoom.code);
        // With no room the message holds only errCode, because no module or text is set on that
        // ErrorData.
        assertEquals("{\"errCode\":1001}", noRoom.message);
    }

    @Test
    public void camerasSwitchAndToggleAndTheMicFollowsItsFlag() {
        String[] camera = new String[1];
        Callback current = args -> camera[0] = (String) args[0];
        call("TXLiveModule", "switchCamera", "BACK_CAMERA");
        call("TXLiveModule", "getCurCameraId", current);
        assertEquals("BACK_CAMERA", camera[0]);
        // toggleCamera is expected to flip BACK_CAMERA to FRONT_CAMERA.
        call("TXLiveModule", "toggleCamera");
        call("TXLiveModule", "getCurCameraId", current);
        assertEquals("FRONT_CAMERA", camera[0]);
        call("TXLiveModule", "enableMic", true);
        // enableMic(true) is checked on the ILiveRoomManager singleton.
        assertTrue(ILiveRoomManager.getInstance().isMicEnabled());
    }

    @Test
    public void recordingNeedsARoomAndGivesItsFileNames() {
        // Recording before any room exists rejects with 1001.
        assertEquals("1001", promise("startRecordVideo", "lesson").code);
        promise("createRoom", 9);
        assertTrue(promise("startRecordVideo", "lesson").resolved);
        // stopRecordVideo resolves with a JSON array of file names, here only lesson.
        assertEquals("[\"lesson\"]", promise("stopRecordVideo").value);
    }
}
