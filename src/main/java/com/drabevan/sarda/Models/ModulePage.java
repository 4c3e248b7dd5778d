/*
 * An empty class: no fields, methods or state of its own.
 */
package com.drabevan.sarda.Models;

public class ModulePage {
}
