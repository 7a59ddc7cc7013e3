package resultdata;

/** A news row of the result feed, opened in the news page. */
public final class NewsItem extends Action {
    public String title;
    public String url;
}
