// Stand-in for the Lope smart-lock SDK, which no registry serves: an access tag notification.
package com.lope.smartlife.frame.model;

public class Access {
}
