/*
 * Single-method strategy: implementers put one action in operate, which takes no arguments.
 */
package com.mellelia.Appraiser.bga.api;

public interface IStrategy
{
    void operate();
}
