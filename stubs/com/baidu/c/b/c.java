// Stand-in for the client-update SDK's callback info, passed with the update info; the update
// endpoint sends nothing for it.
package com.baidu.c.b;

public class c {
}
