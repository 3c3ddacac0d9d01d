/*
 * Defines an empty final class with no fields, methods or declared constructors.
 */
package com.app.proxiodesktop;

public final class ProxioApplication_ComponentTreeDeps {
}
