package androidx.cardview;

public final class R
{
  private R() {}
  
  public static final class attr
  {
    private attr() {}
  }
  
  public static final class color
  {
    private color() {}
  }
  
  public static final class dimen
  {
    private dimen() {}
  }
  
  public static final class style
  {
    private style() {}
  }
  
  public static final class styleable
  {
    public static final int[] CardView = { 16843071, 16843072, 2130968727, 2130968728, 2130968729, 2130968731, 2130968732, 2130968733, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854 };
    
    private styleable() {}
  }
}
