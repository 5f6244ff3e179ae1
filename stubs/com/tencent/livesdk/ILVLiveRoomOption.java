// Stand-in for Tencent's live and IM SDK (see README): a live video server, camera and renderer.
package com.tencent.livesdk;

import com.tencent.ilivesdk.core.ILiveRoomOption;

public class ILVLiveRoomOption extends ILiveRoomOption<ILVLiveRoomOption> {
    public ILVLiveRoomOption(String hostId) {
        super(hostId);
    }
}
