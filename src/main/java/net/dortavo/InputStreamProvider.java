/*
 * Provides input streams as an array, so several sources fit.
 */
package net.dortavo;

import java.io.InputStream;

public interface InputStreamProvider {
    /* 超过一个时，用数组格式 */ InputStream[] getInputStream();
}
