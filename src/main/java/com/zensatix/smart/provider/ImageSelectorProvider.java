/*
 * Declares a FileProvider subclass that adds no behaviour of its own.
 */
package com.zensatix.smart.provider;

import androidx.core.content.FileProvider;

public class ImageSelectorProvider extends FileProvider {
}
