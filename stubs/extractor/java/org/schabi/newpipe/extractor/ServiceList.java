// Stand-in for NewPipe Extractor's ServiceList (not served by any registry here): only YouTube,
// with service id 0.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.services.youtube.YoutubeService;

import java.util.Collections;
import java.util.List;

public final class ServiceList {
    public static final StreamingService YouTube = new YoutubeService(0);

    /**
     * NewPipe Extractor's list also holds other services.
     */
    private static final List<StreamingService> SERVICES = Collections.singletonList(YouTube);

    private ServiceList() {
    }

    public static List<StreamingService> all() {
        return SERVICES;
    }
}
