/*
 * Checks five search bar events: the name each reports, a coalescing key of 0, and what each hands
 * to an RCTModernEventEmitter when dispatched. Arguments.createMap is stubbed to return a
 * JavaOnlyMap, a plain Java map, so event data can be built and compared by content in a unit
 * test.
 */
package app.search.events;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTModernEventEmitter;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchEventsTest {
  @Test
  public void eventsCarryTheirNamesAndData() {
    try (MockedStatic<Arguments> arguments = mockStatic(Arguments.class)) {
      arguments.when(Arguments::createMap).thenAnswer(i -> new JavaOnlyMap());
      List<Event<?>> events = Arrays.asList(new CloseEvent(1, 7), new OpenEvent(1, 7),
          new FinishTransitioningEvent(1, 7), new SearchFocusEvent(1, 7), new SearchButtonPressEvent(1, 7, "tyres"));
      List<String> names = Arrays.asList("topClose", "topOpen", "topFinishTransitioning", "topSearchFocus",
          "topSearchButtonPress");
      // The names list lines up by index with the events list.
      for (int i = 0; i < events.size(); i++) {
        Event<?> event = events.get(i);
        assertEquals(names.get(i), event.getEventName());
        assertEquals(0, event.getCoalescingKey());
        // A fresh emitter per event keeps each verify to that one dispatch.
        RCTModernEventEmitter emitter = mock(RCTModernEventEmitter.class);
        event.dispatchModern(emitter);
        verify(emitter).receiveEvent(eq(1), eq(7), eq(names.get(i)), anyBoolean(), eq(0),
            eq(i < 4 ? new JavaOnlyMap() : JavaOnlyMap.of("text", "tyres")), anyInt());
      }
    }
  }
}
