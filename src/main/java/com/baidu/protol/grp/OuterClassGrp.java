/*
 * Declares an interface with no members, so it adds no constants or methods to anything that
 * refers to it.
 */
package com.baidu.protol.grp;

public interface OuterClassGrp {
}
