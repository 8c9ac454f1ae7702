package com.elmelia.ads.lw;

/**
 * The preroll video manager's listener that a mediator is handed; no manager calls it yet.
 */
public interface MediationPrerollVideoListener {
}
