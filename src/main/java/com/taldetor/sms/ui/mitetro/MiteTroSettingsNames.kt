/*
 * Gives MiteTroSettings three read-only properties; each getter returns the matching attrs map of
 * the settings it is read on.
 */
package com.taldetor.sms.ui.mitetro

import mitetro.model.MiteTroSettings

// The per-direction pattern variables of the call-thanks settings, under the names the patterns screen reads.
internal val MiteTroSettings.patternIncomingParams: Map<String, String> get() = attrsIncoming
internal val MiteTroSettings.patternOutgoingParams: Map<String, String> get() = attrsOutgoing
internal val MiteTroSettings.patternMissedParams: Map<String, String> get() = attrsMissed
