/**
 * Stand-in for the Douyin open SDK's ImageObject (com.bytedance.sdk.open.aweme.base): the local
 * image paths to share.
 */
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageObject {
    public ArrayList<String> mImagePaths;
}
