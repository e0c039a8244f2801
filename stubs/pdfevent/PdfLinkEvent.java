/*
 * Stand-in for the PDF viewer library's link event (the app imports it as pdfevent / pdfevents /
 * pdfmodel): the link a tap on a page hit. Java, so callers may read getLink().getUri() or link.uri.
 */
package pdfevent;

public class PdfLinkEvent {

    private final Link link;

    public PdfLinkEvent(Link link) {
        this.link = link;
    }

    public Link getLink() {
        return link;
    }

    /** A link annotation of the document: the URI it points at. */
    public static class Link {
        private final String uri;

        public Link(String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }
    }
}
