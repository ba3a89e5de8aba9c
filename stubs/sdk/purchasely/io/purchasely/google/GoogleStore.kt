// Stand-in for Purchasely's Google Play store module (io.purchasely:google-play): a store name only.
package io.purchasely.google

import io.purchasely.ext.Store

class GoogleStore : Store
