package unnamed;

public class Huffman {
}
