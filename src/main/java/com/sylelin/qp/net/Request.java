/*
 * Header subtype with no fields or methods of its own.
 */
package com.sylelin.qp.net;

public class Request extends Header {
}
