// Stand-in for the Facebook Audience Network SDK (not available here): an ad never fills.
package com.facebook.ads;

public interface Ad {
}
