/**
 * Stand-in for the Douyin open SDK's MediaContent: wraps the media to share.
 */
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public ImageObject mMediaObject;
}
