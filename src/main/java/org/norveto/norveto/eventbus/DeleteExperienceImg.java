/*
 * Event object holding one picked LocalMedia item, set through its constructor.
 */
package org.norveto.norveto.eventbus;

import com.luck.picture.lib.entity.LocalMedia;

public class DeleteExperienceImg {
    public LocalMedia localMedia;

    public DeleteExperienceImg(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }
}
