package com.caldalia.diarynotes.utils;

/**
 * 同 StatusBarUtil（旧名）
 */
public class StatusBarUtils extends StatusBarUtil {
}
