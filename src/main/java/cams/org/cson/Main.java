package cams.org.cson;

public class Main {

    public static void main(String[] args) {
    }

}
