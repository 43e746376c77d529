/*
 * Declares a class with no fields or methods, so it adds no behaviour.
 */
package com.chat.helper;

public class ImageDownloader {
}
