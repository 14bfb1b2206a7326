/*
 * Holds one joke row as strings; each setter returns the same object so calls chain, and every
 * field starts as an empty string.
 */
package ad.virtualverse.newjokeshindi;

public class Joke {

    String id="";
    String cat="";
    String content="";
    String like="";

    public Joke setId(String id){
        this.id=id;
        return this;
    }
    public Joke setCat(String cat){
        this.cat=cat;
        return this;
    }
    public Joke setContent(String content){
        this.content=content;
        return this;
    }
    public Joke setLike(String like){
        this.like=like;
        return this;
    }


}
