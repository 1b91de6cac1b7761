/*
 * Another Header subtype adding no fields or methods of its own.
 */
package com.sylelin.qp.net;

public class Response extends Header {
}
