/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.mivavik.launcher.bindapp;

class EmptyPlaceholder {}
