/*
 * Declares two no-argument hooks, retry and netError, for implementers to react to network
 * outcomes.
 */
package com.mellelia.Appraiser.bga.api;

public interface RetryNetwork
{
    void retry();

    void netError();
}
