/*
 * Declares no members; the message and code types above carry its name as a prefix.
 */
package com.baidu.protol.cg;

public interface CgTypes
{
}
