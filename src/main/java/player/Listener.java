/*
 * Five change callbacks, each taking one payload: an items list, parameters, metadata, a cue list
 * or attributes.
 */
package player;

import text.CueList;

import java.util.List;

public interface Listener {
    void onItemsChanged(List items);

    void onParametersChanged(Parameters parameters);

    void onMetadataChanged(Metadata metadata);

    void onCueListChanged(CueList cues);

    void onAttributesChanged(Attributes attributes);
}
