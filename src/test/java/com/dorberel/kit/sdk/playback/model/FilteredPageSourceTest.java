/*
 * Checks FilteredPageSource over a ListSource of image pages. Skipped snap ids are passed over in
 * both directions, the first page is returned even when it is skipped, and a walk ends with null
 * when only skipped pages remain. walk collects the ids met stepping from a page until
 * getPageInDirection returns null, leaving out the start page.
 */
package com.dorberel.kit.sdk.playback.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorberel.kit.sdk.playback.core.model.PageDirection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class FilteredPageSourceTest {

    /** Pages in a list, NEXT going forward. */
    public static final class ListSource implements PageSource {
        public final List<PlaybackPageModel> pages = new ArrayList<>();

        public ListSource(List<String> snapIds) {
            for (String id : snapIds) {
                pages.add(new PlaybackPageModel(id, null, "file:///" + id, ContentType.IMAGE, 0, null, false, null, null));
            }
        }

        public PlaybackPageModel getFirstPage() {
            return pages.get(0);
        }

        public PlaybackPageModel getPageInDirection(PlaybackPageModel page, PageDirection direction) {
            // indexOf matches by equals. A page not in the list gives -1, so NEXT yields index 0,
            // the first page, and PREVIOUS yields -2, so null.
            int index = pages.indexOf(page) + (direction == PageDirection.NEXT ? 1 : -1);
            return index < 0 || index >= pages.size() ? null : pages.get(index);
        }
    }

    /** The snap ids met walking from a page in one direction until null. */
    private static List<String> walk(PageSource source, PlaybackPageModel from, PageDirection direction) {
        List<String> ids = new ArrayList<>();
        for (PlaybackPageModel page = source.getPageInDirection(from, direction); page != null; page = source.getPageInDirection(page, direction)) {
            ids.add(page.getSnapId());
        }
        return ids;
    }

    @Test
    public void skipsPagesBothWaysButNotTheFirst() {
        ListSource pages = new ListSource(Arrays.asList("a", "b", "c", "d", "e"));
        // With a, b and d skipped, NEXT from a gives c then e, and PREVIOUS from e gives c, as b
        // and a are skipped.
        FilteredPageSource source = new FilteredPageSource(pages, new HashSet<>(Arrays.asList("a", "b", "d")));

        PlaybackPageModel first = source.getFirstPage();
        assertEquals("a", first.getSnapId());
        assertEquals(Arrays.asList("c", "e"), walk(source, first, PageDirection.NEXT));
        assertEquals(Arrays.asList("c"), walk(source, pages.pages.get(4), PageDirection.PREVIOUS));
    }

    @Test
    public void endsWithNullWhenOnlySkippedPagesRemain() {
        ListSource pages = new ListSource(Arrays.asList("a", "b", "c"));
        FilteredPageSource source = new FilteredPageSource(pages, new HashSet<>(Arrays.asList("b", "c")));

        // Going forward from a, both b and c are skipped, and nothing lies before a.
        assertNull(source.getPageInDirection(pages.getFirstPage(), PageDirection.NEXT));
        assertNull(source.getPageInDirection(pages.getFirstPage(), PageDirection.PREVIOUS));
    }
}
